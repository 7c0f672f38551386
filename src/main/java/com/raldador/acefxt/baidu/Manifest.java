/*
 * Exposes one permission name as a string constant, nested under permission.
 */
package com.raldador.acefxt.baidu;

public final class Manifest {

    public static final class permission {
        public static final String baidu = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.raldador.acefxt.baidu";
    }
}
