package com.welmelor.supervise.api.netapi;

import com.jalvinor.park.R;
import com.welmelor.supervise.SuperviseApplication;

/**
 * Addresses of the park's backend. The base address is the setting R.string.backend_url
 * (res/values/settings.xml); pictures are served under its upload/ path.
 */
public class URLConstant {

    public static final String BASE_URL = SuperviseApplication.getInstance().getString(R.string.backend_url);

    public static final String IMG_BASE_URL = BASE_URL + "upload/";

    /**
     * Token of the signed-in person, sent with every request once set.
     */
    public static String TOKEN = "";
}
