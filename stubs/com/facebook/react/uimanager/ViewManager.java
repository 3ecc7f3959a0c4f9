// Stand-in for React Native's ViewManager (com.facebook.react.uimanager): a native view offered to JavaScript.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
