package com.cylarel.gottahaveit;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.cylarel.gottahaveit.permission.C2D_MESSAGE";
    }
}
