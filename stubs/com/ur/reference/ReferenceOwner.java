// Stand-in for the host program: something that owns references to named entities.
package com.ur.reference;

public interface ReferenceOwner {
}
