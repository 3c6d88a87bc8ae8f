package com.ur.urcap.domain.function;

import com.ur.polyscope.urcaps.contributions.URCapInformation;

/**
 * Tells which URCap a class belongs to.
 */
public interface URCapInformationProvider {

	URCapInformation getURCapInformation(Class clazz);
}
