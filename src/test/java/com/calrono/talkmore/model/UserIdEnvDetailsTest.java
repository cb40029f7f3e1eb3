package com.calrono.talkmore.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Collections;
import java.util.HashSet;

/** A user and the server environment the id belongs to, as referrals and SIM requests carry them. */
public class UserIdEnvDetailsTest {

    /** A user with no environment is the same user as one with it, in hashed collections too. */
    @Test
    public void aUserWithoutEnvironmentIsFoundInASet() {
        UserIdEnvDetails withEnv = new UserIdEnvDetails(42, "prod");
        UserIdEnvDetails withoutEnv = new UserIdEnvDetails(42, null);
        assertEquals(withEnv, withoutEnv);
        assertTrue(new HashSet<>(Collections.singleton(withEnv)).contains(withoutEnv));
    }
}
