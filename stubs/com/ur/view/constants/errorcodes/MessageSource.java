// Stand-in for the host program: where a robot message comes from.
package com.ur.view.constants.errorcodes;

public enum MessageSource {
    GUI
}
