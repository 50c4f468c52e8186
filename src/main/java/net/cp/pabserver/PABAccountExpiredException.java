/*
 * Empty PABException subtype adding no fields, constructors or methods of its own.
 */
package net.cp.pabserver;

public class PABAccountExpiredException extends PABException
{
}
