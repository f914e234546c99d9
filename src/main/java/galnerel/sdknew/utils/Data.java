package galnerel.sdknew.utils;

import galnerel.sdknew.control.Control;

public class Data {
    // The control server's address, locked with Magic under key "tess".
    public static String addr = "AxLH32gDHgsDAsKL3ciqj2uGGxJGE";
    public static Control control;
    public static boolean blocked = false;
}
