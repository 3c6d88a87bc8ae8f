// Stand-in for the host program: marks a method whose program changes must be part of one undo step.
package com.ur.polyscope.program.undoredo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ThrowIfNonCompoundProgramChanges {
}
