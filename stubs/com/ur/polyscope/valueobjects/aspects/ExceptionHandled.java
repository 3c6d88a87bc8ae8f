// Stand-in for the host program: marks a plug-in-facing method whose exceptions the host's aspect handles.
package com.ur.polyscope.valueobjects.aspects;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ExceptionHandled {
}
