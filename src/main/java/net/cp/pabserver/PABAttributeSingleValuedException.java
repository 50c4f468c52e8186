/*
 * Empty PABException subtype, adding nothing beyond the parent's behaviour.
 */
package net.cp.pabserver;

public class PABAttributeSingleValuedException extends PABException
{
}
