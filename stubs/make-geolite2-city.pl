#!/usr/bin/perl
# STAND-IN data maker: writes GeoLite2-City.mmdb, a tiny GeoLite2 City database (MaxMind's real
# data can't be had here) mapping three public /24 networks to cities.
# Needs Debian's libmaxmind-db-writer-perl. Run from stubs/: perl make-geolite2-city.pl
use strict;
use warnings;
use MaxMind::DB::Writer::Tree;

my %types = (city => 'map', country => 'map', names => 'map', en => 'utf8_string', iso_code => 'utf8_string');
my $tree = MaxMind::DB::Writer::Tree->new(
    database_type         => 'GeoLite2-City',
    ip_version            => 6,
    record_size           => 24,
    languages             => ['en'],
    description           => { en => 'Stand-in GeoLite2 City data' },
    map_key_type_callback => sub { $types{ $_[0] } },
);

my @networks = (
    ['5.195.10.0/24',  'Dubai',     'AE', 'United Arab Emirates'],
    ['94.56.20.0/24',  'Abu Dhabi', 'AE', 'United Arab Emirates'],
    ['81.2.69.0/24',   'London',    'GB', 'United Kingdom'],
);
for my $n (@networks) {
    my ($network, $city, $iso, $country) = @$n;
    $tree->insert_network($network, { city => { names => { en => $city } }, country => { iso_code => $iso, names => { en => $country } } });
}

open my $fh, '>:raw', 'GeoLite2-City.mmdb' or die $!;
$tree->write_tree($fh);
close $fh;
