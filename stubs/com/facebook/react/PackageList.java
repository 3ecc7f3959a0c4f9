// Stand-in for React Native's PackageList (com.facebook.react), which autolinking generates: the project links no npm package.
package com.facebook.react;

import java.util.ArrayList;

public class PackageList {

    public PackageList(ReactNativeHost reactNativeHost) {
    }

    /** The autolinked packages, none here; the list can be added to. */
    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>();
    }
}
