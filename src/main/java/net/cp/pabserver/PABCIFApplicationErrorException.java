/*
 * Empty PABException subtype with no members, distinguished by type alone.
 */
package net.cp.pabserver;

public class PABCIFApplicationErrorException extends PABException
{
}
