/*
 * Empty PABException subtype that every public native method shown declares in its throws clause.
 */
package net.cp.pabserver;

public class PABClientInternalException extends PABException
{
}
