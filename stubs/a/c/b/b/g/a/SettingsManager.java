// Stand-in for the mobile ads SDK: takes the settings handed over at initialisation.
package a.c.b.b.g.a;

import a.c.b.b.e.b_2;

public class SettingsManager {
    private jb adapters;
    private f_2 configuration;
    private boolean initialized;

    public void l5(jb adapters) {
        this.adapters = adapters;
    }

    public void initialize() {
        initialized = true;
    }

    /** Runs the wrapped callback once initialised. */
    public void A7(String appId, b_2 callback) {
        if (initialized) ((Runnable) callback.a).run();
    }

    public void z1(f_2 configuration) {
        this.configuration = configuration;
    }
}
