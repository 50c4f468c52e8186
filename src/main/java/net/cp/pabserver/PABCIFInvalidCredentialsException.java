/*
 * Empty PABException subtype, identified purely by its type when caught.
 */
package net.cp.pabserver;

public class PABCIFInvalidCredentialsException extends PABException
{
}
