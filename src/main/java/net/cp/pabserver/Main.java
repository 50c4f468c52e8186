/*
 * Command-line entry point that only prints version or usage text. It loads no native library and
 * builds its output from the three constants at the end of the class.
 */
package net.cp.pabserver;

public class Main
{
    public static void main(String[] args)
    {
        // Only a single argument equal to -version, in any letter case, prints the version to
        // stdout. No arguments, extra arguments or any other flag print usage to stderr.
        if(args.length == 1 && args[0].equalsIgnoreCase("-version"))
            version();
        else
            usage();
    }
    
    private static void usage()
    {
        System.err.println("Usage: " + Main.JAR_NAME + " [-options]");
        System.err.println();
        System.err.println("where options include:");
        System.err.println();
        System.err.println("\t-version");
        System.err.println("\t\tDisplay the current version");
    }
    
    private static void version()
    {
        System.out.println();
        System.out.println(Main.APPLICATION_NAME + ":  Version " + Main.VERSION);
        System.out.println("Copyright (c) 2006 Example Software, Inc. All Rights Reserved.");
    }
    
    private static final String JAR_NAME = "pabserver.jar";
    
    private static final String APPLICATION_NAME = "PAB Client API JNI Layer";
    
    private static final String VERSION = "8.7.035";

}
