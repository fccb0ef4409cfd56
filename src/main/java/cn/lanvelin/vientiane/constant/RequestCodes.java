/*
 * Integer request codes grouped in the ranges 1001–1010, 2001–2013, 2015–2017 and 3001–3003. Every
 * value is distinct, so a result handler can tell callers apart by code alone. All of them fit in
 * 16 bits, as fragment request-code routing on Android requires.
 */
package cn.lanvelin.vientiane.constant;

/**
 * 各个页面的requestCode
 */
public class RequestCodes {
    /**
     * Each name repeats its value, so changing a number means renaming the constant and every use
     * of it.
     */
    public static final int REQUEST_CODE_2015 = 2015;
    public static final int REQUEST_CODE_2016 = 2016;
    public static final int REQUEST_CODE_2017 = 2017;

    public static final int REQUEST_CODE_1001 = 1001;
    public static final int REQUEST_CODE_1002 = 1002;
    public static final int REQUEST_CODE_1003 = 1003;
    public static final int REQUEST_CODE_1004 = 1004;
    public static final int REQUEST_CODE_1005 = 1005;
    public static final int REQUEST_CODE_1006 = 1006;
    public static final int REQUEST_CODE_1007 = 1007;
    public static final int REQUEST_CODE_1008 = 1008;
    public static final int REQUEST_CODE_1009 = 1009;
    public static final int REQUEST_CODE_1010 = 1010;

    public static final int REQUEST_CODE_3001 = 3001;
    public static final int REQUEST_CODE_3002 = 3002;
    public static final int REQUEST_CODE_3003 = 3003;

    public static final int REQUEST_CODE_2001 = 2001;
    public static final int REQUEST_CODE_2002 = 2002;
    public static final int REQUEST_CODE_2003 = 2003;
    /**
     * 2005 is declared before 2004; declaration order has no effect, only the values matter.
     */
    public static final int REQUEST_CODE_2005 = 2005;
    public static final int REQUEST_CODE_2004 = 2004;
    public static final int REQUEST_CODE_2006 = 2006;
    public static final int REQUEST_CODE_2007 = 2007;
    public static final int REQUEST_CODE_2008 = 2008;

    public static final int REQUEST_CODE_2009 = 2009;

    public static final int REQUEST_CODE_2010 = 2010;

    public static final int REQUEST_CODE_2011 = 2011;

    public static final int REQUEST_CODE_2012 = 2012;

    public static final int REQUEST_CODE_2013 = 2013;

}
