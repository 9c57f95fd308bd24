/*
 * Factory contract that returns an ILogger for a given class name.
 */
package com.global.guacamole.types;

public interface ILoggerFactory
{
    ILogger create(String className);
}
