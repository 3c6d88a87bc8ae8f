// Stand-in for the host program: decides which bundles' classes may go into a restricted panel.
package com.ur.swing;

public interface BundleClassAuthorizer {
}
