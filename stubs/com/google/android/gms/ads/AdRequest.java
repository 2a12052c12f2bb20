// Stand-in for the mobile ads SDK: one ad request and its extras.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    public final Bundle a = new Bundle();

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
