/*
 * Declares one permission name string, grouped in a nested permission class.
 */
package com.example.projectyoutube;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.video.music.free.tube.permission.C2D_MESSAGE";
  }
}
