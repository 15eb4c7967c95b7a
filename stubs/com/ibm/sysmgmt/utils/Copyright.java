// Stand-in for the host server's Copyright annotation, which no registry serves: it carries the
// copyright text of each class.
package com.ibm.sysmgmt.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Copyright
{
    String value();
}
