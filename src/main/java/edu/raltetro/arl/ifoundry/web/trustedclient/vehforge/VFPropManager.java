/*
 * Loads a classpath properties file once, at class initialization, and serves its BASE_URL entry;
 * if loading fails, the error is printed and the table stays empty, so lookups return null.
 */
package edu.raltetro.arl.ifoundry.web.trustedclient.vehforge;

import java.util.Properties;

public class VFPropManager 
{
	private static Properties props = new Properties();
	static
	{
		String propFile = "edu/raltetro/arl/ifoundry/web/trustedclient/vehforge/vf.props";
		
		try
		{
	            props.load(VFPropManager.class.getClassLoader().
	            		getResourceAsStream(propFile));
		}
		catch(Exception e)
		{
			System.out.println("Error loading prop file p==" + propFile);
			e.printStackTrace();
		}
	}

    /**
     * Example on Testing the Properties.
     *
     * @param args
     */
    public static void main(String[] args) {

    	// BASE_URL is itself set from getBASE_URL, so both lines should print the same value.
    	System.out.println(VehicleForgeConstants.BASE_URL + "\n");
    	System.out.println(VFPropManager.getBASE_URL() + "\nDone");
    	
    }
	
    public static final String getBASE_URL()
    {
    	String prop = "BASE_URL";
    	String value = props.getProperty(prop);
    	
        // A missing or empty value prints a warning and yields null; an all-space value passes
        // this check and trims to an empty string.
        if (value == null || value.length() < 1)
        {
        	System.err.println("Property: " + prop + " not found");
        	return null;
       }
       else
       {
          return value.trim();
       }
    }
}
