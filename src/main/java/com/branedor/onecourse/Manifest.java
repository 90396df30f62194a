package com.branedor.onecourse;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Generated from the manifest. Change the permission there, not in this file.
     */
    public static final String JPUSH_MESSAGE="com.branedor.onecourse.permission.JPUSH_MESSAGE";
  }
}
