package com.autonavi.common;

/**
 * Stand-in for the host framework's marker of services that it keeps one instance of.
 */
public interface ISingletonService {
}
