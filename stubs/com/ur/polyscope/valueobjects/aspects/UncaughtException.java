// Stand-in for the host program: marks a method whose uncaught exceptions the host's aspect reports.
package com.ur.polyscope.valueobjects.aspects;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface UncaughtException {
}
