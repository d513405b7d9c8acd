/*
 * Result of an activation call holding a Purchase, a Club or the inherited error. Each
 * one-argument constructor fills just one of the three and leaves the other two null.
 */
package cz.o2.domobilu.entities.gson;

import cz.o2.domobilu.entities.Club;
import cz.o2.domobilu.entities.ErrorResult;
import cz.o2.domobilu.entities.Purchase;

public class ActivationResponse extends ErrorResponse
{
    protected Purchase activation;
    protected Club club;

    public ActivationResponse(){}

    public ActivationResponse(Purchase activation)
    {
        this.activation = activation;
    }

    public ActivationResponse(ErrorResult error)
    {
        this.error = error;
    }

    public ActivationResponse(Club club)
    {
        this.club = club;
    }

    public Purchase getActivation()
    {
        return activation;
    }

    /**
     * Replaces the activation field that getActivation returns; no separate purchase field exists.
     */
    public void setPurchase(Purchase activation)
    {
        this.activation = activation;
    }

    public Club getClub()
    {
        return club;
    }

    public void setClub(Club club)
    {
        this.club = club;
    }
}
