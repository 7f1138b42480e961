// Stand-in for the Audience Network ad SDK, which the registry does not serve. It never fills:
// no ad ever loads or shows.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
