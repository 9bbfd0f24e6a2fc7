/*
 * Holds the app's custom permission names as string constants, so other code can refer to a field
 * instead of retyping the full name. Each value is the package name followed by ".permission." and
 * the constant's name.
 */
package com.dravenex.kejibeidou;

public final class Manifest {
    public static final class permission {
        public static final String ACCESS_DOWNLOAD_MANAGER_ADVANCED =
            "com.dravenex.kejibeidou.permission.ACCESS_DOWNLOAD_MANAGER_ADVANCED";

        public static final String ACCESS_DOWNLOAD_MANAGER =
            "com.dravenex.kejibeidou.permission.ACCESS_DOWNLOAD_MANAGER";

        public static final String SEND_DOWNLOAD_COMPLETED_INTENTS =
            "com.dravenex.kejibeidou.permission.SEND_DOWNLOAD_COMPLETED_INTENTS";

         public static final String JPUSH_MESSAGE =
		    "com.dravenex.kejibeidou.permission.JPUSH_MESSAGE";    
           }
    }
