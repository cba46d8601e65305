/*
 * Process-wide statics: shared style lists, store link prefixes and an open counter.
 */
package com.prisanex.Utils;

import com.prisanex.Models.DataInfo;

import java.util.List;

public class AppConst {
    public static List<DataInfo> textStylishList;
    public static List<DataInfo> numberStylishList;
    public static List<DataInfo> favouriteList;
    public static final String HOST = "http://app-host.example/app/";
    /**
     * The leading newline puts the link on its own line when it is appended to other text, and the
     * package id goes after it.
     */
    public static final String GOOGLE_APP_LINK = "\n https://play.google.com/store/apps/details?id=";
    public static final String PLAY_STORE_LINK = "market://details?id=";
    public static int openCounter = 0;
}
