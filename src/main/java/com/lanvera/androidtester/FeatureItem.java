/*
 * Pairs an icon resource id with a name; the adapter shows the name and also matches it to choose
 * the screen to open.
 */
package com.lanvera.androidtester;

public class FeatureItem {
    private int imageRes;
    private String name;

    public int getImageRes() {
        return imageRes;
    }

    public String getName() {
        return name;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setName(String name) {
        this.name = name;
    }
}
