// Stand-in for the host program: marks a parameter that must not be null (the host's aspect checks it; plain javac does not).
package com.ur.polyscope.valueobjects.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface NotNull {
}
