// Stand-in for the host program: decides which bundles' classes may go into a restricted panel; all may here.
package com.ur.swing;

public class BundleClassAuthorizerImpl implements BundleClassAuthorizer {
}
