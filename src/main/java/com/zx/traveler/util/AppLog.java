/*
 * Static logging entry points that each take a tag name and a message; the short aliases e and
 * logerror forward to error and d forwards to debug, so behaviour added to error or debug reaches
 * every caller of those aliases.
 */
package com.zx.traveler.util;

public class AppLog
{   
	private final static Object lock=new Object();
    private static long lastTime=0L;
    private static int level=3+2;    
    public static void debug(String name, String info)
    {
    }
    public static void logThrowable(String name, Throwable t)
    {   
    }
    public static void info(String name, String info)
    {
    }
    
    public static void error(String name, String info)
    {
    }

    public static void verbose(String name, String info)
    {
    }

    // The screens log under these names too.
    public static void e(String name, String info)
    {
        error(name, info);
    }

    public static void logerror(String name, String info)
    {
        error(name, info);
    }

    public static void d(String name, String info)
    {
        debug(name, info);
    }
}
