// Stand-in for com.mylhyl:acp (AcpListener), which no registry here serves.
package com.mylhyl.acp;

import java.util.List;

/**
 * Result of a permission request: all granted, or the list of those the user refused.
 */
public interface AcpListener {

    void onGranted();

    void onDenied(List<String> permissions);
}
