/*
 * Holds one developer key string as a public constant.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

public class WelleTec_DeveloperKey {

    public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";

}
