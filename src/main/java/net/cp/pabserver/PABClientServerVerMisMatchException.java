/*
 * Empty PABException subtype with no state, matched by type alone.
 */
package net.cp.pabserver;

public class PABClientServerVerMisMatchException extends PABException
{
}
