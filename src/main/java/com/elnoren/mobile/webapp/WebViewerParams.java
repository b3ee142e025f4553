/*
 * A serializable holder for what a web viewer shows; defaults are a null URL, 0 and false, so
 * pulling is off unless set.
 */
package com.elnoren.mobile.webapp;

import java.io.Serializable;

/**
 * What a web viewer shows; it travels in a fragment's arguments.
 */
public class WebViewerParams implements Serializable {
    private String url;
    private int useClientTool;
    private boolean canPull;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUseClientTool(int useClientTool) {
        this.useClientTool = useClientTool;
    }

    public boolean isCanPull() {
        return canPull;
    }

    public void setCanPull(boolean canPull) {
        this.canPull = canPull;
    }
}
