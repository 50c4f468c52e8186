/*
 * Empty PABException subtype; it holds no extra state and is matched by type.
 */
package net.cp.pabserver;

public class PABAddressbookInvalidException extends PABException
{
}
