/*
 * Wraps a call to MainActivity.ensureNetworkSync in a Runnable; the task keeps a strong reference
 * to the activity for as long as it is held.
 */
package app.ui;

import hu.calvotra.ui.MainActivity;

public final class MainActivityTask implements Runnable {

    public final MainActivity activity;

    /**
     * Every index, including values outside 0 to 2, leads to the same ensureNetworkSync call, so
     * this value changes nothing about what run does.
     */
    public final int index;

    public MainActivityTask(MainActivity mainActivity, int index) {
        this.index = index;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (this.index) {
            case 0:
                mainActivity.ensureNetworkSync();
                break;
            case 1:
                mainActivity.ensureNetworkSync();
                break;
            case 2:
                mainActivity.ensureNetworkSync();
                break;
            default:
                mainActivity.ensureNetworkSync();
                break;
        }
    }
}
