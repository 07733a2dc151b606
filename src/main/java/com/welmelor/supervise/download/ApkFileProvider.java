package com.welmelor.supervise.download;

import androidx.core.content.FileProvider;

/**
 * Shares the downloaded update with the installer under the app's package name as authority
 * (SplashActivity); a class of its own, as the camera's provider already uses FileProvider.
 */
public class ApkFileProvider extends FileProvider {
}
