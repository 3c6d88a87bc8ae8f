// Stand-in for the host program: runs a method without recording its program changes for undo.
package com.ur.polyscope.program.undoredo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface IgnoreProgramChanges {
    boolean NonUIThreadOnly() default false;
}
