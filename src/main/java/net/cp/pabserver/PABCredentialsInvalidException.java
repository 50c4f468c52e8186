/*
 * Empty PABException subtype; carries nothing beyond its parent's state.
 */
package net.cp.pabserver;

public class PABCredentialsInvalidException extends PABException
{
}
