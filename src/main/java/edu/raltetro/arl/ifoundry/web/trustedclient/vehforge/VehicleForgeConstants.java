package edu.raltetro.arl.ifoundry.web.trustedclient.vehforge;

/**
 * A place to keep a few constants
 * 
 */
public class VehicleForgeConstants {
    
    /**
     * Read once, when the class is first loaded, so changes to vf.props are not seen until the JVM
     * restarts.
     */
    public static final String BASE_URL      = VFPropManager.getBASE_URL();

    public static final String IFabVehForgeServlet = "IFabVehForgeServlet";

    public static int STATUS_FAIL            = 0;
    public static int STATUS_SUCCESS         = 1;

    /**
     * Indexed by STATUS_FAIL (0) and STATUS_SUCCESS (1); those two values must stay in step with
     * this array.
     */
    public static final String[] STATUS_ARR  = {"FAIL", "SUCCESS"};

    public static String STATUS_MSG_ERR_UNK_WEBSRV  = "Web Server Error";

    /**
     * The User is defaulted to META. .. until other users are allowed.    
     */
    public static final String USER_ID = "META";
    
}
