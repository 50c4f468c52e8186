/*
 * Empty PABException subtype with no extra state, identified purely by type.
 */
package net.cp.pabserver;

public class PABAccountUnknownException extends PABException
{
}
