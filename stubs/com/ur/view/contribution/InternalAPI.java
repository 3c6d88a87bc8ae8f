// Stand-in for the host program: the host's own API for its built-in contributions; nothing of it is used here.
package com.ur.view.contribution;

public class InternalAPI {
}
