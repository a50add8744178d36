// Stand-in for the Recruits mod's nomad.
package com.talhanation.recruits.entities;

public class NomadEntity extends AbstractRecruitEntity
{
}
