package com.kongzue.dialog.v2;

/** Stand-in for the Kongzue DialogV2 library (not served by any registry here): global dialog settings. */
public class DialogSettings {

    public static int style;
}
