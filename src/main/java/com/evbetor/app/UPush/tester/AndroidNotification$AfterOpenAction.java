/*
 * Declares four constants whose lowercase names are also the exact strings that name() and valueOf
 * use.
 */
package com.evbetor.app.UPush.tester;

public enum AndroidNotification$AfterOpenAction {
    go_app,
    go_url,
    go_activity,
    go_custom;

    private AndroidNotification$AfterOpenAction() {
    }
}
